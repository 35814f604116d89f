package com.solriria.admin.adapter;

import com.solriria.admin.R;
import com.work.api.open.model.client.OpenViolation;

import java.util.List;

/**
 * The violations of one plate inside a violation report card; rows bind as ViolationAdapter binds
 * them.
 */
public class ViolationReportDataAdapter extends ViolationAdapter {

    public ViolationReportDataAdapter(List<OpenViolation> data) {
        super(R.layout.adapter_violation_report_data, data);
    }
}
