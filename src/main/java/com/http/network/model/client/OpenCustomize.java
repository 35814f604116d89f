/*
 * Describes one configurable form field as read from the server. ObjectMapperFactory fills it
 * through its fields, so values with only a getter, such as type, listValue or isRequired, still
 * come from JSON. The setters let the app change name, value, image, relName, extend and
 * maxPicCount before the model is written back out.
 */
package com.http.network.model.client;

import com.http.network.model.base.ClientModel;

public class OpenCustomize extends ClientModel {

    private String id;
    private String name;
    /**
     * The int fields here (type, relType, isRequired, maxPicCount, driverEdit, showDriver) stay 0
     * when the JSON omits them.
     */
    private int type;
    private String value;
    private String image;
    private String relName;
    private int relType;
    private String extend;
    /**
     * Held as one string; a JSON array or object under this key would fail the read.
     */
    private String listValue;
    private int isRequired;
    private int maxPicCount;
    private String managerPos;
    private String driverPos;
    private int driverEdit;
    private int showDriver;
    /**
     * The editor's image adapter kept on the field while it is edited; it is neither sent nor put
     * in an Intent.
     */
    private transient Object obj;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * Replaces the loaded value; being a field, it is what model2JsonStr writes under the key
     * value.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRelName() {
        return relName;
    }

    public void setRelName(String relName) {
        this.relName = relName;
    }

    public int getRelType() {
        return relType;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getListValue() {
        return listValue;
    }

    public int getIsRequired() {
        return isRequired;
    }

    public int getMaxPicCount() {
        return maxPicCount;
    }

    public void setMaxPicCount(int maxPicCount) {
        this.maxPicCount = maxPicCount;
    }

    public String getManagerPos() {
        return managerPos;
    }

    public String getDriverPos() {
        return driverPos;
    }

    public int getDriverEdit() {
        return driverEdit;
    }

    public int getShowDriver() {
        return showDriver;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
