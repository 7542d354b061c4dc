/*
 * Empty abstract class; subclasses inherit nothing beyond what Object provides.
 */
package ir.mimelin.karaproject.adapter;

public abstract class AdapterHelperMarker {}
