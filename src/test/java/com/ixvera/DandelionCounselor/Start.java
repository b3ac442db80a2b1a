package com.ixvera.DandelionCounselor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): runs the launcher activity under Robolectric against the backend
 * stand-in, signed in as its consultant, and prints what the screen shows. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Backend.signIn(Integer.getInteger("user", 1));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView orders = activity.findViewById(R.id.tv_order_number);
        TextView totals = activity.findViewById(R.id.tv_course_sale_count);
        Backend.await(() -> orders.getText().length() > 0 && totals.getText().length() > 0);
        System.out.println("==== " + activity.getClass().getSimpleName() + " shows:");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
