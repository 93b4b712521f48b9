/*
 * Checks that StateFlowImpl keeps one state, stores null as NullSymbol.NULL, counts updates in
 * version, and marks collector slots when the value changes.
 */
package app.state;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import flow.MediaInfoLoader;
import symbols.NullSymbol;

@RunWith(RobolectricTestRunner.class)
public class StateFlowImplTest {
    @Test
    public void keepsOneStateAndCountsUpdates() {
        StateFlowImpl flow = new StateFlowImpl("a");
        flow.setValue("a");
        // Setting the current value again changes nothing, so version stays 0.
        assertEquals(0, flow.version);
        flow.setValue(null);
        // A null value is stored as NullSymbol.NULL rather than as null.
        assertSame(NullSymbol.NULL, StateFlowImpl.STATE_UPDATER.get(flow));
        // An update with no loop running adds 2, an even step: 0 becomes 2, then 2 becomes 4.
        assertEquals(2, flow.version);
        flow.setValue(null);
        assertEquals(2, flow.version);
        flow.setValue("b");
        assertEquals("b", StateFlowImpl.STATE_UPDATER.get(flow));
        assertEquals(4, flow.version);
        // odd: an update loop runs, the set only asks for another pass
        flow.version = 5;
        flow.setValue("c");
        // From 5, this set adds 2 and gives 7; the version stays odd.
        assertEquals(7, flow.version);
        // a new value marks each collector's slot
        flow.version = 8;
        // A null slot entry is skipped; only real collector slots are marked.
        flow.slots = new MediaInfoLoader[]{new MediaInfoLoader(), null};
        flow.setValue("d");
        assertTrue(((MediaInfoLoader) flow.slots[0]).pending);
    }
}
