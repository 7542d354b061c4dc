/*
 * Sixteen constants whose values are the powers of two from 2^0 to 2^15, so each works as a
 * single-bit mask and its ordinal equals its exponent.
 */
package ir.mimelin.karaproject.enumPackage;

public enum DecimalBinaryEnum {
    ZERO(1),
    ONE(2),
    TWO(4),
    THREE(8),
    FOUR(16),
    FIVE(32),
    SIX(64),
    SEVEN(128),
    EIGHT(256),
    NINE(512),
    TEN(1024),
    ELEVEN(2048),
    TWELVE(4096),
    THIRTEEN(8192),
    FOURTEEN(16384),
    FIFTEEN(32768);

    private final int decimalValue;


    DecimalBinaryEnum(int decimalValue) {
        this.decimalValue = decimalValue;
    }

    /**
     * Indexes values() by ordinal, so fromIndex(3) gives THREE with value 8; an index outside 0 to
     * 15 throws ArrayIndexOutOfBoundsException.
     */
    public static DecimalBinaryEnum fromIndex(int index) {
        return DecimalBinaryEnum.values()[index];
    }


    public int getDecimalValue() {
        return decimalValue;
    }

}
