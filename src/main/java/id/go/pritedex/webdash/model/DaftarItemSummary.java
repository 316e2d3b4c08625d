package id.go.pritedex.webdash.model;

public class DaftarItemSummary {

    private final String title, value, date;
    private final int image;

    public DaftarItemSummary(String title, String value, String date, int image) {
        this.title = title;
        this.value = value;
        this.date = date;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getDate() {
        return date;
    }

    public int getImage() {
        return image;
    }
}
