// Stands in for MPAndroidChart's chart description (not served); the project only switches it off.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
