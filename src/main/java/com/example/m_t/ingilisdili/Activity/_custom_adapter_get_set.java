package com.example.m_t.ingilisdili.Activity;

/**
 * One row of the exam list: p1 is its type (l1 mentiq exam, l2 kurikulum exam, l3 kurikulum
 * video), p2 its title.
 */
public class _custom_adapter_get_set {
    /**
     * These are set only in the constructor and have no setters, so a row never changes once
     * built.
     */
    private String p1, p2;

    public _custom_adapter_get_set(String p1, String p2) {
        this.p1 = p1;
        this.p2 = p2;
    }

    public String get_p1() {
        return p1;
    }

    public String get_p2() {
        return p2;
    }
}
