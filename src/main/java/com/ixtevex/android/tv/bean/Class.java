/*
 * Holds one category as parsed from a site's JSON, plus filter state the app builds later. The id,
 * name, flag and style come from JSON. The filter list, the shown flag and the chosen filter
 * values are transient, so Gson neither reads nor writes them. setFilters must run before the flag
 * means anything, and getExtend reads the filters to seed its map.
 */
package com.ixtevex.android.tv.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A category of a site. filter is null when the category has no filters, else whether they show.
 */
public class Class {

    @SerializedName("type_id")
    private String typeId;
    @SerializedName("type_name")
    private String typeName;
    @SerializedName("type_flag")
    private String typeFlag;
    @SerializedName("style")
    private Style style;

    private transient List<Filter> filters;
    private transient Boolean filter;
    private transient HashMap<String, String> extend;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeFlag() {
        return typeFlag;
    }

    public Style getStyle() {
        return style;
    }

    public List<Filter> getFilters() {
        if (filters == null) filters = new ArrayList<>();
        return filters;
    }

    public void setFilters(List<Filter> filters) {
        this.filters = filters;
        // An empty list leaves filter null, meaning no filters. A non-empty list starts hidden as
        // false. The list must not be null here.
        this.filter = filters.isEmpty() ? null : false;
    }

    public Boolean getFilter() {
        return filter;
    }

    /**
     * Flips the shown flag. Call it only once setFilters has given a non-empty list, since a null
     * flag cannot be unboxed.
     */
    public boolean toggleFilter() {
        filter = !filter;
        return filter;
    }

    /**
     * The category's filter values; with init, first seeded from each filter's init value.
     */
    public HashMap<String, String> getExtend(boolean init) {
        if (extend == null) extend = new HashMap<>();
        if (init) for (Filter item : getFilters()) if (item.getInit() != null) extend.put(item.getKey(), item.getInit());
        return extend;
    }
}
