/*
 * Checks how CallRecordsAdapter converts between JSON text and CallRecords beans, one at a time
 * and as arrays, including malformed, empty and null input. It also checks AssetsUtil.readProp
 * lookups, which fall back to a default.
 */
package com.quavador.integrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quavador.integrate.contract.internal.util.AssetsUtil;
import com.quavador.integrate.contract.phone.CallRecords;
import com.quavador.integrate.contract.phone.adapter.CallRecordsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * JSON beans through a TypeAdapter subclass, and the build-time property lookup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntegrateJsonTest {
    private final CallRecordsAdapter adapter = new CallRecordsAdapter();

    @Test
    public void callRecordsRoundTripSkippingEmptyItems() {
        // The second object has a name but no number, type or count, so it is dropped and one
        // record is left.
        List<CallRecords> records = adapter.fromJsonArray(
                "[{\"name\":\"张三\",\"number\":\"10086\",\"type\":\"in\",\"count\":3},{\"name\":\"no number\"}]");
        assertEquals(1, records.size());

        CallRecords back = adapter.fromJson(adapter.toJsonString(records.get(0)));
        assertEquals("张三", back.getName());
        assertEquals(3, back.getCount());
        // This holds only if re-parsing loses nothing, because the array form must equal the
        // re-parsed bean's single form in brackets.
        assertEquals("[" + adapter.toJsonString(back) + "]", adapter.toJsonArrayString(records));
    }

    @Test
    public void badJsonGivesNullOrAnEmptyChangeableList() {
        // Malformed text returns null rather than throwing.
        assertNull(adapter.fromJson("{not json"));
        List<CallRecords> none = adapter.fromJsonArray("");
        assertTrue(none.isEmpty());
        // This add would throw UnsupportedOperationException on an immutable empty list, so it
        // proves the returned list can be changed.
        none.add(new CallRecords());
        assertEquals("[]", adapter.toJsonArrayString(null));
    }

    @Test
    public void readsBuildPropertiesWithDefaults() {
        // A known key returns its build value, while a missing key or a null context returns the
        // default.
        assertEquals("com.quavador.lyra.daemon", AssetsUtil.readProp(RuntimeEnvironment.getApplication(), "ro_host_package", "x"));
        assertEquals("x", AssetsUtil.readProp(RuntimeEnvironment.getApplication(), "ro_absent", "x"));
        assertEquals("x", AssetsUtil.readProp(null, "ro_host_package", "x"));
    }
}
