package ir.mimelin.karaproject.model;

/**
 * Filter part of DtoSearchInfo. No caller sets one, so it is left out of the JSON.
 */
public class FilterModel {
}
