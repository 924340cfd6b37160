package app.store.product.ui.properties;

/**
 * The kinds of goods properties, with their names and the type ids the server keeps them under.
 * The order is fixed: PropertiesChooseActivity picks its list by ordinal.
 */
public enum PropertiesType {
    COLOR("颜色", "COLOR"),
    SIZE("尺码", "SIZE"),
    BRAND("品牌", "BRAND"),
    CLASSIFY("分类", "CLASSIFY"),
    MATERIALS("材质", "MATERIALS"),
    SEASON("季节", "SEASON"),
    YEARS("上市时间", "YEARS");

    private final String name;
    private final String typeId;

    PropertiesType(String name, String typeId) {
        this.name = name;
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public String getTypeId() {
        return typeId;
    }
}
