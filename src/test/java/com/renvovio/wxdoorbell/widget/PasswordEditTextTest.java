package com.renvovio.wxdoorbell.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.InputFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The code fields submit on their own once the code is complete: only the full length counts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasswordEditTextTest {

    @Test
    public void completeOnlyAtMaxLength() {
        PasswordEditText field = new PasswordEditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        List<Boolean> complete = new ArrayList<>();
        field.setOnTextChangeListener((text, done) -> complete.add(done));
        field.setText("12345");
        field.append("6");
        field.append("7");
        assertEquals("123456", field.getText().toString());
        assertEquals(List.of(false, true), complete);
    }

    @Test
    public void neverCompleteWithoutMaxLength() {
        PasswordEditText field = new PasswordEditText(RuntimeEnvironment.getApplication());
        List<Boolean> complete = new ArrayList<>();
        field.setOnTextChangeListener((text, done) -> complete.add(done));
        field.setText("123456");
        assertEquals(List.of(false), complete);
    }
}
