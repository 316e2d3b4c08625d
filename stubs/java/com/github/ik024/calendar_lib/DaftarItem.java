// Replacement for calendar_lib's DaftarItem: a value type of an id, a name and up to four notes (or a
// date and a name); equal when all its fields are equal.
package com.github.ik024.calendar_lib;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class DaftarItem {
    private Date date;
    private String idItem, namaItem, ketItem, ketItem2, ketItem3, ketItem4;

    public DaftarItem(String idItem, String namaItem) {
        this.idItem = idItem;
        this.namaItem = namaItem;
    }

    public DaftarItem(Date date, String namaItem) {
        this.date = date;
        this.namaItem = namaItem;
    }

    public DaftarItem(String idItem, String namaItem, String ketItem) {
        this(idItem, namaItem);
        this.ketItem = ketItem;
    }

    public DaftarItem(String idItem, String namaItem, String ketItem, String ketItem2) {
        this(idItem, namaItem, ketItem);
        this.ketItem2 = ketItem2;
    }

    public DaftarItem(String idItem, String namaItem, String ketItem, String ketItem2, String ketItem3) {
        this(idItem, namaItem, ketItem, ketItem2);
        this.ketItem3 = ketItem3;
    }

    public DaftarItem(String idItem, String namaItem, String ketItem, String ketItem2, String ketItem3, String ketItem4) {
        this(idItem, namaItem, ketItem, ketItem2, ketItem3);
        this.ketItem4 = ketItem4;
    }

    public String getIdItem() { return idItem; }
    public String getNamaItem() { return namaItem; }
    public String getKetItem() { return ketItem; }
    public String getKetItem2() { return ketItem2; }
    public String getKetItem3() { return ketItem3; }
    public String getKetItem4() { return ketItem4; }

    private List<Object> fields() {
        return Arrays.<Object>asList(date, idItem, namaItem, ketItem, ketItem2, ketItem3, ketItem4);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DaftarItem && fields().equals(((DaftarItem) o).fields());
    }

    @Override
    public int hashCode() {
        return fields().hashCode();
    }
}
