/*
 * Helper logic for a task-adding screen: it checks required inputs, builds a country label,
 * detects changed content, and turns a key/value map from an LLM response into form values.
 * processLlmResponse sends each entry through the fixed key table from getStringStringMap. Known
 * keys become field updates, with time values cut to hour:minute by formatTime, and every other
 * key becomes a custom field. When a settlement name is mapped, it also prepares a customer list
 * request, whose result list processSettlementLookup reduces to its first entry.
 */
package com.solriria.admin.viewmodel;

import com.work.api.open.model.ListCustomerReq;
import com.work.api.open.model.client.OpenContacts;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchedulingTaskAddViewModel {
    
    public boolean isLLMSubmitEnabled(String text) {
        return !isEmpty(text);
    }

    /**
     * A non-empty prefix goes before the code formatted by template1, and that combined string is
     * then formatted into template2; a null or empty prefix leaves only the template1 part.
     */
    public String getCountryLabel(String countryCodePrefix, String code, String template1, String template2) {
        String codeStr = "";
        if (countryCodePrefix != null && !countryCodePrefix.isEmpty()) {
            codeStr = countryCodePrefix;
        }
        codeStr += String.format(template1, code);
        return String.format(template2, codeStr);
    }

    public boolean validateBasicInputs(String date, String contactName, String contactPhone, String remark) {
        return date != null && !date.isEmpty() 
            && contactName != null && !contactName.isEmpty() 
            && contactPhone != null && !contactPhone.isEmpty() 
            && remark != null && !remark.isEmpty();
    }

    /**
     * Returns false when no initial value exists, or when both strings hold only separator
     * characters and whitespace; otherwise any difference between the two strings counts as a
     * change.
     */
    public boolean isDirty(String initialMd5, String clientJson) {
        if (initialMd5 == null) return false;
        if (isAllEmpty(clientJson) && isAllEmpty(initialMd5)) return false;
        return !initialMd5.equals(clientJson);
    }

    public boolean isAllEmpty(String str) {
        if (str == null) return true;
        // Removes the characters | : _ , ; so that a string made only of them and whitespace
        // counts as empty.
        str = str.replace("|", "").replace(":", "").replace("_", "").replace(",", "").replace(";", "");
        return str.trim().isEmpty();
    }

    public String cleanJson(String json) {
        if (json == null) return null;
        json = json.trim();
        // A value wrapped in double quotes is unwrapped once and its backslash-escaped quotes are
        // restored; only one level of wrapping is removed.
        if (json.startsWith("\"") && json.endsWith("\"")) {
            json = json.substring(1, json.length() - 1).replace("\\\"", "\"");
        }
        return json;
    }

    private boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * JSON processing logic for LLM Response
     */
    public LlmMappingResult processLlmResponse(Map<String, Object> results) {
        LlmMappingResult result = new LlmMappingResult();
        if (results == null) return result;

        Map<String, String> fieldMapping = getStringStringMap();

        for (Map.Entry<String, Object> entry : results.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Null values, and values whose string form is blank, are skipped so they never
            // overwrite a field.
            if (value == null) continue;
            String valStr = String.valueOf(value);
            if (isEmpty(valStr)) continue;

            if (fieldMapping.containsKey(key)) {
                String targetKey = fieldMapping.get(key);
                // A time value that cannot be split on a colon is dropped instead of being stored.
                if ("startTime".equals(targetKey) || "endTime".equals(targetKey)) {
                    valStr = formatTime(valStr);
                    if (valStr == null) continue;
                }
                result.fieldUpdates.put(targetKey, valStr);
            } else {
                // Keys outside the table are kept unchanged as custom fields.
                result.customFields.put(key, valStr);
            }
        }

        // Only a mapped settlementName builds a request: customers of type 2 matching that
        // keyword, sorted by WEIGHT ascending, from offset 0 with length -1. The request is only
        // built here, not sent.
        if (result.fieldUpdates.containsKey("settlementName")) {
            ListCustomerReq req = new ListCustomerReq();
            req.setKeyword(result.fieldUpdates.get("settlementName"));
            req.setCustomerType(2);
            req.setSortKey("WEIGHT");
            req.setSortType("ASC");
            req.setLength(-1);
            req.setOffset(0);
            result.settlementLookupReq = req;
        }

        return result;
    }

    /**
     * Every key maps to the same name, so the table limits which keys count as form fields but
     * renames nothing.
     */
    private static Map<String, String> getStringStringMap() {
        Map<String, String> fieldMapping = new HashMap<>();
        fieldMapping.put("contactsName", "contactsName");
        fieldMapping.put("contactsPhone", "contactsPhone");
        fieldMapping.put("remark", "remark");
        fieldMapping.put("startDate", "startDate");
        fieldMapping.put("startTime", "startTime");
        fieldMapping.put("endDate", "endDate");
        fieldMapping.put("endTime", "endTime");
        fieldMapping.put("startName", "startName");
        fieldMapping.put("endName", "endName");
        fieldMapping.put("settlementName", "settlementName");
        fieldMapping.put("orderType", "orderType");
        fieldMapping.put("myGroupsName", "myGroupsName");
        fieldMapping.put("cityName", "cityName");
        fieldMapping.put("schAssignType", "schAssignType");
        return fieldMapping;
    }

    /**
     * Output of processLlmResponse; settlementLookupReq stays null when no settlement name was
     * mapped.
     */
    public static class LlmMappingResult {
        public Map<String, String> fieldUpdates = new HashMap<>();
        public Map<String, String> customFields = new HashMap<>();
        public ListCustomerReq settlementLookupReq;
    }

    public OpenContacts processSettlementLookup(List<OpenContacts> list) {
        // Takes the first entry as the match; returns null for a null or empty list.
        return (list != null && !list.isEmpty()) ? list.get(0) : null;
    }

    private String formatTime(String timeStr) {
        try {
            if (isEmpty(timeStr)) return null;
            // Example: " 09 : 30 : 00" splits into three parts and yields "09:30", with each part
            // trimmed; "0930" has one part and yields null.
            String[] split = timeStr.split(":");
            if (split.length > 1) {
                return split[0].trim() + ":" + split[1].trim();
            }
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
        return null;
    }
}
