#!/usr/bin/env bash
# Maven runs this in generate-sources: it puts each AAR's classes on the class path, packages the
# app's and the AARs' resources with aapt, writes the libraries' R classes, and tells Robolectric
# where the manifest and the resource package are.
set -euo pipefail
cd "$(dirname "$0")"
t=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf $t/aar/unpacked $t/generated-sources/r
mkdir -p $t/aar/unpacked $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
packages=() res=()
for aar in $t/aar/test/*.aar; do
  name=$(basename "$aar" .aar) dir=$t/aar/unpacked/$(basename "$aar" .aar)
  # Test-only AARs go to test-classes; the rest are also in aar/main.
  out=$t/test-classes; [ -f "$t/aar/main/$name.aar" ] && out=$t/classes
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d $out; done
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  [ -d "$dir/res" ] || continue
  # Android 10's aapt rejects resources qualified for API 30 and up, lStar and the <id> shorthand.
  find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\).*' -exec rm -rf {} +
  find "$dir/res" -path '*/values*/*.xml' -exec sed -i -e 's#<attr name="android:lStar"/>##g' \
    -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
  res+=(-S "$dir/res")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I $framework -F $t/lightbeam.ap_ -m -J $t/generated-sources/r --extra-packages "$extra"
# The checked-in R.java is the app's only R; aapt's copy must give the same ids (res/values/public.xml).
app_r=$t/generated-sources/r/com/zenrelin/lightbeam/R.java
ids() { grep -o '[A-Za-z_0-9]*=0x[0-9a-f]*' "$1" | sort; }
missing=$(comm -23 <(ids src/main/java/com/zenrelin/lightbeam/R.java) <(ids $app_r))
[ -z "$missing" ] || { echo "aapt ids differ from R.java: $missing" >&2; exit 1; }
rm $app_r
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/lightbeam.ap_
android_custom_package=com.zenrelin.lightbeam
PROPS
