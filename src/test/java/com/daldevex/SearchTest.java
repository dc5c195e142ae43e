/*
 * Checks keyword search, full-text search, search indexing and the display converters for beans,
 * all against ShopItem rows saved once before every test. The shared rows place "kitchenware" and
 * "zebra" in different fields, so the names a query returns show which fields it searched. The
 * indexing test adds rows with native SQL, then indexes them in turn through executor.index,
 * executor.write, the operation's own operate and DataTransactionManager.index, checking the hit
 * count after each step. Names are sorted before they are compared, so result order never matters.
 */
package com.daldevex;

import static org.junit.jupiter.api.Assertions.*;

import com.daldevex.data.operations.DataOperationExecutor;
import com.daldevex.data.operations.core.DataTransactionManager;
import com.daldevex.data.operations.core.MultiplePersistenceUnitManager;
import com.daldevex.data.operations.data.AbstractReadListOperation;
import com.daldevex.data.operations.data.CountTableRecordOperation;
import com.daldevex.data.operations.data.DefaultListByMemberDataOperation;
import com.daldevex.data.operations.data.DefaultSaveDataOperation;
import com.daldevex.data.operations.data.display.BeanWebDisplayer;
import com.daldevex.data.operations.data.display.BooleanTypeConverter;
import com.daldevex.data.operations.data.display.DisplayName;
import com.daldevex.data.operations.data.display.MoneyBeanTypeConverter;
import com.daldevex.data.operations.data.display.SimpleDisplayableTypeConverter;
import com.daldevex.data.operations.search.AbstractCountSearchHitOperation;
import com.daldevex.data.operations.search.AbstractIndexDataOperation;
import com.daldevex.data.operations.search.AbstractPageSearchDataOperation;
import com.daldevex.data.operations.search.AbstractSearchDataByRowIndexOperation;
import com.daldevex.data.operations.search.AbstractSearchDataOperation;
import com.daldevex.data.operations.search.DefaultSearchIntelligence;
import com.daldevex.data.operations.search.SearchIntelligenceRegistry;
import com.daldevex.data.operations.search.basic.SearchCountDataOperation;
import com.daldevex.data.operations.search.basic.SearchDataOperation;
import com.daldevex.data.operations.search.basic.SearchKeys;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.persistence.EntityManager;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Keyword and full-text search, indexing and bean display. */
@SuppressWarnings({"unchecked", "rawtypes"})
class SearchTest {

    // Shared by every test and set once in data().
    private static DataOperationExecutor ex;

    @BeforeAll
    static void data() throws Exception {
        ex = TestUnit.executor();
        // "kitchenware" appears as one row's category and inside another row's name; "zebra" is in
        // two names and is also part of the category "zebrastripe".
        for (String[] row : new String[][] {{"Zebra mug", "kitchenware"}, {"Zebra poster", "artprint"}, {"Plain kitchenware plate", "zebrastripe"}}) {
            assertTrue(ex.write(new DefaultSaveDataOperation<>(new ShopItem(row[0], row[1], 100L))));
        }
    }

    // Sorts by natural String order, because search results come back in no fixed order.
    private static List<String> names(List<ShopItem> items) {
        List<String> names = new ArrayList<>();
        for (ShopItem i : items) {
            names.add(i.getName());
        }
        names.sort(null);
        return names;
    }

    @Test
    void keywordSearchOverStringProperties() {
        // With no field given, both the name "Plain kitchenware plate" and the category
        // "kitchenware" match.
        assertEquals(List.of("Plain kitchenware plate", "Zebra mug"), names(ex.readList(new SearchDataOperation<>("kitchenware", ShopItem.class))));
        // with a field given, only that field is searched
        assertEquals(List.of("Zebra mug"), names(ex.readList(new SearchDataOperation<>("kitchenware", ShopItem.class, "category"))));
        // The count operation agrees with the two results above.
        assertEquals(2L, ex.read(new SearchCountDataOperation<>("kitchenware", ShopItem.class)));
        // spaces around a word make no empty word that matches everything
        assertEquals(List.of("Plain kitchenware plate"), names(ex.readList(new SearchDataOperation<>(" plate", ShopItem.class))));
        // with AND each word must be found, in any case, in some field
        assertEquals(List.of("Zebra mug"), names(ex.readList(new SearchDataOperation<>("zebra mug", ShopItem.class, null, false, null, SearchKeys.SearchLogicOperator.AND))));
        // with no query every item is listed
        List<ShopItem> all = ex.readList(new SearchDataOperation<>(ShopItem.class, true, "name"));
        // The listing with no query must be as long as the whole table.
        assertEquals(ex.read(new CountTableRecordOperation<>(ShopItem.class)), (long) all.size());

        // The registry is loaded under the key "shop"; once an intelligence for ShopItem is added,
        // a search for "artprint" must give a view that lists only the poster.
        SearchIntelligenceRegistry registry = SearchIntelligenceRegistry.loadI("shop");
        registry.addIntelligence(new DefaultSearchIntelligence<>(ShopItem.class, "", true, "name"));
        AbstractReadListOperation view = registry.loadSearch("artprint").getResultView();
        assertEquals(List.of("Zebra poster"), names(ex.readList(view)));
    }

    @Test
    void fullTextSearch() throws Exception {
        // Full-text "zebra" finds the two names, but not the row whose category is "zebrastripe".
        assertEquals(List.of("Zebra mug", "Zebra poster"), names((List) ex.read(new AbstractSearchDataOperation<>(ShopItem.class, "zebra"))));
        // A field-qualified query, passed through executor.search, gives the same two rows.
        assertEquals(List.of("Zebra mug", "Zebra poster"), names((List) ex.search(new AbstractSearchDataOperation<>(ShopItem.class, "name:zebra"))));
        assertEquals(List.of("Zebra poster"), names(new AbstractSearchDataOperation<>(ShopItem.class, "artprint").operate()));
        // An empty query gives an empty list, not every row.
        assertTrue(new AbstractSearchDataOperation<>(ShopItem.class, "").operate().isEmpty());

        AbstractPageSearchDataOperation<ShopItem> page = new AbstractPageSearchDataOperation<>(ShopItem.class, "zebra");
        page.setStartPage(1);
        page.setPageCount(5);
        // Starting at page 1 with a page count of 5, one of the two zebra hits comes back.
        assertEquals(1, ((List) ex.read(page)).size());
        assertEquals(2L, ex.read(new AbstractCountSearchHitOperation(ShopItem.class, "zebra")));
        // Row index 0 of the "artprint" hits is the poster.
        ShopItem hit = (ShopItem) ex.read(new AbstractSearchDataByRowIndexOperation<>(ShopItem.class, "artprint", 0));
        assertEquals("Zebra poster", hit.getName());
    }

    /** Lists the shop items of one category, for indexing. */
    static final class CategoryItems extends AbstractReadListOperation<ShopItem> {
        /**
         * Bound to the :c parameter of the query.
         */
        private final String category;

        CategoryItems(String category) {
            this.category = category;
        }

        @Override
        public List<ShopItem> performBusiness(EntityManager em) throws Exception {
            return getQuery(em, "SELECT s FROM ShopItem s WHERE s.category = :c").setParameter("c", category).getResultList();
        }
    }

    @Test
    void indexingThroughTheExecutorTheOperationAndTheManager() throws Exception {
        String unit = TestUnit.NAME;
        // rows written past the entity manager are not in the index until indexed
        EntityManager em = MultiplePersistenceUnitManager.get().open(unit);
        // Fixed ids from 9001 to 9003: two lighting rows and one bulbs row.
        em.createNativeQuery("INSERT INTO ShopItem (id, name, category, price) VALUES (9001, 'Quokka lamp', 'lighting', 5)").executeUpdate();
        em.createNativeQuery("INSERT INTO ShopItem (id, name, category, price) VALUES (9002, 'Quokka shade', 'lighting', 5)").executeUpdate();
        em.createNativeQuery("INSERT INTO ShopItem (id, name, category, price) VALUES (9003, 'Quokka bulb', 'bulbs', 5)").executeUpdate();
        // Ending the unit's work here makes the inserted rows readable before any search runs.
        MultiplePersistenceUnitManager.get().completeBusiness(unit);
        assertTrue(((List) ex.read(new AbstractSearchDataOperation<>(ShopItem.class, "quokka"))).isEmpty());

        // Indexing the lighting rows makes two hits.
        assertTrue(ex.index(new AbstractIndexDataOperation<>(new CategoryItems("lighting"))));
        assertEquals(2, ((List) ex.read(new AbstractSearchDataOperation<>(ShopItem.class, "quokka"))).size());

        // Going through write instead of index adds the bulbs row, which makes three.
        assertTrue(ex.write(new AbstractIndexDataOperation<>(new CategoryItems("bulbs"))));
        assertEquals(3, ((List) ex.read(new AbstractSearchDataOperation<>(ShopItem.class, "quokka"))).size());

        // Indexing rows that are already in the index must not add duplicate hits, so the count
        // stays at 3.
        assertTrue(new AbstractIndexDataOperation<>(new CategoryItems("bulbs")).operate(ex.getbSettings()));
        new DataTransactionManager<ShopItem>(MultiplePersistenceUnitManager.get().open(unit)).index(new CategoryItems("lighting"));
        assertEquals(3, ((List) ex.read(new AbstractSearchDataOperation<>(ShopItem.class, "quokka"))).size());

        // a saved entity, and a list of them, as a caller holds them after a read
        em = MultiplePersistenceUnitManager.get().open(unit);
        // Three more rows with ids 9004 to 9006, all named "Bilby mat".
        for (int id = 9004; id <= 9006; id++) {
            em.createNativeQuery("INSERT INTO ShopItem (id, name, category, price) VALUES (" + id + ", 'Bilby mat', 'mats', 5)").executeUpdate();
        }
        MultiplePersistenceUnitManager.get().completeBusiness(unit);
        List<ShopItem> mats = ex.readList(new CategoryItems("mats"));
        // Indexing one entity gives one hit; indexing the whole list then gives three, and the
        // first row is not counted twice.
        assertTrue(ex.index(new AbstractIndexDataOperation<>(mats.get(0))));
        assertEquals(1, ((List) ex.read(new AbstractSearchDataOperation<>(ShopItem.class, "bilby"))).size());
        assertTrue(ex.index(new AbstractIndexDataOperation<>(mats)));
        assertEquals(3, ((List) ex.read(new AbstractSearchDataOperation<>(ShopItem.class, "bilby"))).size());

        // run on a named unit, the operation's indexing is committed
        em = MultiplePersistenceUnitManager.get().open(unit);
        em.createNativeQuery("INSERT INTO ShopItem (id, name, category, price) VALUES (9007, 'Dugong vase', 'vases', 5)").executeUpdate();
        MultiplePersistenceUnitManager.get().completeBusiness(unit);
        // Indexing run on the named unit must be visible to a search made through the executor
        // afterwards.
        assertTrue(new AbstractIndexDataOperation<>(new CategoryItems("vases")).operate(unit));
        assertEquals(1, ((List) ex.read(new AbstractSearchDataOperation<>(ShopItem.class, "dugong"))).size());
    }

    /** A bean shown on a page. */
    public static final class Receipt {
        /**
         * 125050 is expected to be shown ending in "1,250.50".
         */
        @DisplayName(value = "Total", type = DisplayName.DisplayType.MONEY, converter = MoneyBeanTypeConverter.class)
        private Long total = 125050L;
        /**
         * Shown as "Yes" or "No".
         */
        @DisplayName(value = "Paid", type = DisplayName.DisplayType.BOOLEAN, converter = BooleanTypeConverter.class)
        private Boolean paid = Boolean.TRUE;
        /**
         * Has no converter, so the value is kept as it is; escaping happens only in the view
         * string.
         */
        @DisplayName(value = "Note")
        private String note = "a<b";

        public Long getTotal() {
            return total;
        }

        public Boolean getPaid() {
            return paid;
        }

        public String getNote() {
            return note;
        }
    }

    @Test
    void beanDisplayAppliesTheConverters() throws Exception {
        // The display map is keyed by each field's display name.
        BeanWebDisplayer<Receipt> shown = new BeanWebDisplayer<>(new Receipt(), Receipt.class);
        Map<String, Object> map = shown.getDisplayMap();
        assertTrue(map.get("Total").toString().endsWith("1,250.50"), map.toString());
        assertEquals("Yes", map.get("Paid"));
        assertEquals("a<b", map.get("Note"));
        assertTrue(shown.getViewString().contains("<strong>Note</strong>: <span>a&lt;b</span>"));

        // Even though it was obtained with a BooleanTypeConverter, the converter is expected to
        // format the money field correctly, so each annotation decides how its field is converted.
        SimpleDisplayableTypeConverter conv = SimpleDisplayableTypeConverter.get(new BooleanTypeConverter());
        DisplayName money = Receipt.class.getDeclaredField("total").getAnnotation(DisplayName.class);
        DisplayName paid = Receipt.class.getDeclaredField("paid").getAnnotation(DisplayName.class);
        DisplayName note = Receipt.class.getDeclaredField("note").getAnnotation(DisplayName.class);
        assertTrue(conv.convertForDisplay(money, 125050L).toString().endsWith("1,250.50"));
        assertEquals("No", conv.convertForDisplay(paid, Boolean.FALSE));
        // Lower-case "yes" is stored as Boolean.TRUE.
        assertEquals(Boolean.TRUE, conv.convertForStorage(paid, "yes"));
        // A boolean field is prompted with "Yes or No?", and a plain string field gets an empty
        // prompt.
        assertEquals("Yes or No?", conv.defaultExpression(paid, Boolean.class));
        assertEquals("", conv.defaultExpression(note, String.class));
    }
}
