/*
 * Checks which recommendRoad the AiMap's map utils pick from hand-built driving results, using an
 * AMapView driven under Robolectric. path builds a DrivePath from alternating road names and
 * distances, and recommend wraps the paths in one result and passes along the fastest path's
 * index.
 */
package com.quavador.aimapgaode;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.quavador.aimap.AiMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the map calls rest on: recommended road, merge of steps. */
@RunWith(RobolectricTestRunner.class)
public class AimapRulesTest {

    private AMapView mapView;
    private AiMap aiMap;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mapView = new AMapView(activity);
        mapView.onCreate(new Bundle());
        mapView.onResume();
        aiMap = mapView.getAiMap();
    }

    /**
     * Arguments alternate a name and a distance: an odd count throws at i + 1, and a null name
     * makes a nameless step.
     */
    private static DrivePath path(long duration, Object... roadAndDistance) {
        List<DriveStep> steps = new ArrayList<>();
        for (int i = 0; i < roadAndDistance.length; i += 2) {
            steps.add(new DriveStep((String) roadAndDistance[i], ((Number) roadAndDistance[i + 1]).floatValue(), null, null));
        }
        return new DrivePath("", duration, steps);
    }

    /**
     * fast must be the index of the fastest path within paths, which is 0 or 1 below.
     */
    private String recommend(int fast, DrivePath... paths) {
        LatLonPoint p = new LatLonPoint(39.9, 116.4);
        return aiMap.getMapUtils().handleDrivePath(new DriveRouteResult(p, p, Arrays.asList(paths)), fast).recommendRoad;
    }

    @Test
    public void recommendedRoad_longestRoadOfTheFastestPathThatNoOtherPathUses() {
        // The unique roads here are 北四环西路 at 3000 and 中关村大街 at 2000, so the longer one wins. In
        // the second case no road is unique, and the fallback is the longest road, 京承高速 at 5000.
        DrivePath fastest = path(600, "京承高速", 5000, "北四环西路", 3000, "中关村大街", 2000);
        // shared with the second path only (not the last one checked): still not unique
        assertEquals("北四环西路", recommend(0, fastest,
                path(900, "京承高速", 4000, "学院路", 2000), path(900, "成府路", 6000)));
        // every road shared: the longest one
        assertEquals("京承高速", recommend(1, path(900, "京承高速", 1, "北四环西路", 1, "中关村大街", 1), fastest));
    }

    @Test
    public void stepsOnOneRoadMerge_trimmedAndAcrossANamelessStep() {
        // 京藏高速 100 + 40 (no name) + 60 = 200 beats 五环 180; unmerged, 五环 would be the longest
        assertEquals("京藏高速", recommend(0, path(600, " 京藏高速 ", 100, null, 40, "京藏高速", 60, "五环", 180)).trim());
        // A named road splits the two 京藏高速 runs of 100, so they stay apart and lose to 五环 at 180;
        // merged, they would make 200.
        assertEquals("五环", recommend(0, path(600, "京藏高速", 100, "五环", 180, "京藏高速", 100)));
    }
}
