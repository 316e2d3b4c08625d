package id.go.pritedex.webdash.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

/** The comparators the comparison table, the comparison chart and the scatter plot sort with. */
public class DaftarMonitor1Test {
    private static final List<Comparator<DaftarMonitor1>> SLOTS = Arrays.asList(DaftarMonitor1.pubComparator,
            DaftarMonitor1.brsIdComparator, DaftarMonitor1.brsEngComparator, DaftarMonitor1.kegComparator,
            DaftarMonitor1.linkTabStatisComparator, DaftarMonitor1.linkTabDinamisComparator, DaftarMonitor1.TotalComparator);

    /**
     * Rows (region codes descending) holding the values in one slot of the constructor's seven and
     * "0" in the others, sorted; the values in their new order.
     */
    private static List<String> sort(Comparator<DaftarMonitor1> c, int slot, String... values) {
        List<DaftarMonitor1> l = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            String[] s = {"0", "0", "0", "0", "0", "0", "0"};
            s[slot] = values[i];
            l.add(new DaftarMonitor1(Integer.toString(3299 - 10 * i), values[i], s[0], s[1], s[2], s[3], s[4], s[5], s[6]));
        }
        l.sort(c);
        List<String> r = new ArrayList<>();
        for (DaftarMonitor1 d : l) r.add(d.getNamaWilayah());
        return r;
    }

    @Test
    public void eachSlotSortsLargestOrLatestFirst() {
        for (int k = 0; k < 7; k++) {
            assertEquals(Arrays.asList("30", "12", "5"), sort(SLOTS.get(k), k, "12", "5", "30"));
            assertEquals(Arrays.asList("2026-02-01", "2026-01-05", "2025-12-31"), sort(SLOTS.get(k), k, "2026-01-05", "2025-12-31", "2026-02-01"));
        }
    }

    @Test
    public void percentsMonitoringTimesAndAscendingOrders() {
        // The publication percentage sits in the dynamic-table slot.
        assertEquals(Arrays.asList("100.00", "75.00", "9.50"), sort(DaftarMonitor1.linkTabDinamisComparator, 5, "75.00", "9.50", "100.00"));
        // A monitoring time (19 characters) is compared by its date.
        assertEquals(Arrays.asList("2026-12-16 09:00:00", "2026-12-14 09:00:00"),
                sort(DaftarMonitor1.TotalComparator, 6, "2026-12-14 09:00:00", "2026-12-16 09:00:00"));
        // The scatter plot's order (content, least first) and the chart's order by region code.
        assertEquals(Arrays.asList("5", "12", "30"), sort(DaftarMonitor1.minTotalComparator, 6, "12", "5", "30"));
        assertEquals(Arrays.asList("c", "b", "a"), sort(DaftarMonitor1.mfdComparator, 0, "a", "b", "c"));
    }

    @Test
    public void mixedFormsSortAlikeInEitherOrder() {
        // A whole count beside a percentage, a date beside a monitoring time.
        for (String[] v : new String[][]{{"7.5", "5"}, {"5", "7.5"}})
            assertEquals(Arrays.asList("7.5", "5"), sort(DaftarMonitor1.linkTabDinamisComparator, 5, v));
        for (String[] v : new String[][]{{"2026-12-16 09:00:00", "2026-12-14"}, {"2026-12-14", "2026-12-16 09:00:00"}})
            assertEquals(Arrays.asList("2026-12-16 09:00:00", "2026-12-14"), sort(DaftarMonitor1.TotalComparator, 6, v));
    }
}
