import org.junit.Before;
import org.junit.BeforeClass;

/** Test base: one phone for the test class, and each test starting on the sights menu. */
public abstract class OnPhone {

    @BeforeClass
    public static void startPhone() {
        Phone.startToMenu(false);
    }

    @Before
    public void home() {
        Phone.app.display.setCurrent(Phone.app.sightsMenu);
        Phone.await(AttractionsForm.class);
    }
}
