/*
 * Declares an empty class with no fields or methods at all.
 */
package com.calnonex.nanobotrepaircrew;

public class MainPanel {
}
