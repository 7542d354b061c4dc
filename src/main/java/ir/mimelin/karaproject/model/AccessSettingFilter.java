package ir.mimelin.karaproject.model;

/**
 * Filter part of DtoSearchAccessSetting. No caller sets one.
 */
public class AccessSettingFilter {
}
