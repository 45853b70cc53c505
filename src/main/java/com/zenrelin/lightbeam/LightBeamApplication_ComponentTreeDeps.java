/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.zenrelin.lightbeam;

public final class LightBeamApplication_ComponentTreeDeps {
}
