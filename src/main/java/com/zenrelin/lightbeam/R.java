package com.zenrelin.lightbeam;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int widget_background=0x7f05005b;
  }

  public static final class dimen {
    private dimen() {}

    public static int widget_margin=0x7f060078;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_flashlight_off=0x7f07005e;
    public static int ic_flashlight_on=0x7f07005f;
    public static int ic_launcher_background=0x7f070060;
    public static int ic_launcher_foreground=0x7f070061;
    public static int widget_background=0x7f070072;
    public static int widget_preview=0x7f070073;
  }

  public static final class id {
    private id() {}

    public static int widget_flashlight_icon=0x7f0800bb;
  }

  public static final class layout {
    private layout() {}

    public static int widget_quick_toggle=0x7f0b0029;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher=0x7f0c0000;
    public static int ic_launcher_foreground=0x7f0c0001;
    public static int ic_launcher_round=0x7f0c0002;
  }

  public static final class string {
    private string() {}

    public static int Turn_off_flashlight=0x7f0d0000;
    public static int Turn_on_flashlight=0x7f0d0001;
    public static int activate_screen_light=0x7f0d001d;
    public static int adjust_brightness=0x7f0d001e;
    public static int adjust_color_temperature=0x7f0d001f;
    public static int app_name=0x7f0d0021;
    public static int cancel=0x7f0d0029;
    public static int cool=0x7f0d002d;
    public static int custom_time=0x7f0d002e;
    public static int error=0x7f0d0032;
    public static int error_message=0x7f0d0033;
    public static int exit_screen_light=0x7f0d0034;
    public static int failed_get_light_states=0x7f0d0035;
    public static int flashlight_off=0x7f0d0036;
    public static int flashlight_on=0x7f0d0037;
    public static int minutes=0x7f0d0073;
    public static int neutral=0x7f0d0075;
    public static int night_mode=0x7f0d0076;
    public static int permission_required=0x7f0d0078;
    public static int reading_mode=0x7f0d007b;
    public static int relax_mode=0x7f0d007c;
    public static int seconds=0x7f0d007e;
    public static int set=0x7f0d0080;
    public static int set_custom_timer=0x7f0d0081;
    public static int set_timer=0x7f0d0082;
    public static int sos_active=0x7f0d0083;
    public static int start_sos=0x7f0d0084;
    public static int stop_sos=0x7f0d0089;
    public static int stop_timer=0x7f0d008a;
    public static int switch_to_dark_mode=0x7f0d008c;
    public static int switch_to_light_mode=0x7f0d008d;
    public static int timer_10_minutes=0x7f0d0090;
    public static int timer_1_minute=0x7f0d0091;
    public static int timer_2_minutes=0x7f0d0092;
    public static int timer_30_seconds=0x7f0d0093;
    public static int timer_5_minutes=0x7f0d0094;
    public static int toggle_flashlight=0x7f0d0095;
    public static int toggle_flashlight_action=0x7f0d0096;
    public static int turn_off_flashlight=0x7f0d0099;
    public static int turn_on_flashlight=0x7f0d009a;
    public static int unknown_error=0x7f0d009b;
    public static int warm=0x7f0d009c;
  }

  public static final class style {
    private style() {}

    public static int Theme_LightBeamQuickFlashlight=0x7f0e010f;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules=0x7f100000;
    public static int data_extraction_rules=0x7f100001;
    public static int quick_toggle_widget_info=0x7f100002;
  }
}
