/*
 * Carries one row of an expense report as read-only values, with every money figure held as a
 * string, so any sum or comparison has to parse it first.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

import java.util.List;

public class OpenExpenseReport extends ClientModel {

    private String name;
    /**
     * expenseTypes and expenseAmounts are two separate lists; the class neither pairs them nor
     * checks that their lengths match, so reading them by index relies on how they were filled.
     */
    private List<String> expenseTypes;
    private List<String> expenseAmounts;
    private String profit;
    private String receivable;
    private String payable;
    private String received;
    private String paid;
    private String uncollected;
    private String unpaid;

    public String getName() {
        return name;
    }

    public List<String> getExpenseTypes() {
        return expenseTypes;
    }

    public List<String> getExpenseAmounts() {
        return expenseAmounts;
    }

    public String getProfit() {
        return profit;
    }

    public String getReceivable() {
        return receivable;
    }

    public String getPayable() {
        return payable;
    }

    public String getReceived() {
        return received;
    }

    public String getPaid() {
        return paid;
    }

    public String getUncollected() {
        return uncollected;
    }

    public String getUnpaid() {
        return unpaid;
    }
}
