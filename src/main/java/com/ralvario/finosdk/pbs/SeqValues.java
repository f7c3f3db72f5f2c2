/*
 * Carries eight texts as public fields, each free to be read or replaced after construction.
 */
package com.ralvario.finosdk.pbs;

/**
 * The eight transaction values the hash sequence digits 4 to 8 stand for (see PbsCommon.setSeqValues).
 */
public class SeqValues {

    public String value1;
    public String value2;
    public String value3;
    public String value4;
    public String value5;
    public String value6;
    public String value7;
    public String value8;

    /**
     * Stores the arguments in order, so valueN is the Nth argument; nulls are kept as given.
     */
    public SeqValues(String value1, String value2, String value3, String value4, String value5,
                     String value6, String value7, String value8) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.value7 = value7;
        this.value8 = value8;
    }
}
