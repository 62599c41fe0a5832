/*
 * Holds six fixed string fragments and one integer, 6, as final fields. Each is returned unchanged
 * by its own getter, and nothing in the class combines the fragments or changes any value after
 * construction.
 */
package com.pelroDex.numberCompare;

// Pieces of the application package name
public class math {

    private final String packageHead = "com.l";
    private final String classPrefix = "Math.";
    private final String suffixPart = "erComp";
    private final String packageTail = "earn";
    private final String verbPart = "are";
    private final String dataPrefix = "numb";
    private final int number = 6;

    public String getD1(){
        return dataPrefix;
    }

    public String getK7() {
        return verbPart;
    }

    public String getM8() {
        return suffixPart;
    }

    public String getR1() {
        return classPrefix;
    }

    public String getS1() {
        return packageHead;
    }

    public int getX() {
        return number;
    }

    public String getZ2() {
        return packageTail;
    }
}
