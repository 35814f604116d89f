/*
 * Extra login data: an approval value, the two formula values, a list of combo trees, a
 * failed-login count and a list of customize entries, each with a plain getter and setter.
 */
package com.http.network.model.client;

import com.http.network.model.base.ClientModel;

import java.util.List;

public class OpenExtend extends ClientModel {

    /**
     * approval, formula and complexFormula are typed Object, so whatever structure is stored comes
     * back as is and callers must check its type before casting.
     */
    private Object approval;
    private List<OpenCombineCombo> combineComboValues;
    private Object formula;
    private Object complexFormula;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int failedLoginTimes;
    private List<OpenCustomize> customize;

    public Object getApproval() {
        return approval;
    }

    public void setApproval(Object approval) {
        this.approval = approval;
    }

    public List<OpenCombineCombo> getCombineComboValues() {
        return combineComboValues;
    }

    public void setCombineComboValues(List<OpenCombineCombo> combineComboValues) {
        this.combineComboValues = combineComboValues;
    }

    public void setFormula(Object formula) {
        this.formula = formula;
    }

    public Object getFormula() {
        return formula;
    }

    public void setComplexFormula(Object complexFormula) {
        this.complexFormula = complexFormula;
    }

    public Object getComplexFormula() {
        return complexFormula;
    }

    public void setFailedLoginTimes(int failedLoginTimes) {
        this.failedLoginTimes = failedLoginTimes;
    }

    public int getFailedLoginTimes() {
        return failedLoginTimes;
    }

    public List<OpenCustomize> getCustomize() {
        return customize;
    }

    public void setCustomize(List<OpenCustomize> customize) {
        this.customize = customize;
    }
}
