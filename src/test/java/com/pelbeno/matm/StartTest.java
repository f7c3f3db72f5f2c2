package com.pelbeno.matm;

import static org.junit.Assert.assertNotNull;

import com.pelbeno.matm.cmfpackage.CMFMainActivity;
import com.pelbeno.matm.csfpackage.CSFMainActivity;
import com.pelbeno.matm.subcsfpackage.subcsfmodel.activity.SubCSFMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void cspReachesHome() {
        App.shown(App.login("CSP001", "csp@123", MainActivity.class), R.id.container, com.pelbeno.matm.fragments.HomeFrag.class);
    }

    @Test
    public void csfReachesHome() {
        App.shown(App.login("CSF001", "csf@123", CSFMainActivity.class), R.id.csf_container, com.pelbeno.matm.csfpackage.fragment.CSFHomeFrag.class);
    }

    @Test
    public void cmfReachesHome() {
        App.shown(App.login("CMF001", "cmf@123", CMFMainActivity.class), R.id.cmf_container, com.pelbeno.matm.cmfpackage.fragments.CMFHomeFrag.class);
    }

    @Test
    public void subCsfReachesHome() {
        App.shown(App.login("SCSF001", "scsf@123", SubCSFMainActivity.class), R.id.mainsubcsf_container, com.pelbeno.matm.subcsfpackage.subcsfmodel.fragment.DemoHomeFrag.class);
    }
}
