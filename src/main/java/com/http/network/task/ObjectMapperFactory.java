package com.http.network.task;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.util.List;

/**
 * JSON to model and back. Models are read and written through their fields, so JSON names are
 * field names and a bean needs no setters; properties a model does not declare are ignored.
 */
public class ObjectMapperFactory {

    private static ObjectMapperFactory INSTANCE;

    private final ObjectMapper mapper = new ObjectMapper();

    private ObjectMapperFactory() {
        mapper.setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
        mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // BaseReq and other beans without fields are written as {}
        mapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
    }

    public static ObjectMapperFactory getObjectMapper() {
        if (INSTANCE == null) {
            INSTANCE = new ObjectMapperFactory();
        }
        return INSTANCE;
    }

    public <T> T json2Model(String json, Class<T> cls) throws IOException {
        return mapper.readValue(json, cls);
    }

    /**
     * Returns null when the text is not a JSON array of the given type.
     */
    public <T> List<T> json2List(String json, Class<T> cls) {
        try {
            return mapper.readValue(json, mapper.getTypeFactory().constructCollectionType(List.class, cls));
        } catch (IOException e) {
            e.printStackTrace(System.err);
        }
        return null;
    }

    /**
     * Returns null when the model cannot be written.
     */
    public String model2JsonStr(Object model) {
        try {
            return mapper.writeValueAsString(model);
        } catch (JsonProcessingException e) {
            e.printStackTrace(System.err);
        }
        return null;
    }
}
