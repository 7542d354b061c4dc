/*
 * Adds nothing to DefaultCalendarColors, so it behaves exactly like that class.
 */
package ir.mimelin.karaproject.classPackage;

import calendar.theme.DefaultCalendarColors;

public class CustomThemeFactory extends DefaultCalendarColors {
}
