/*
 * Base activity whose subclasses call showToast to show a short message in the app's own toast
 * layout. The toast appears near the bottom of the screen.
 */
package com.fentarex.cms.app;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fentarex.cms.R;

public class BaseActivity extends AppCompatActivity {

    public void showToast(String message) {
        LayoutInflater inflater = getLayoutInflater();
        // The layout is inflated against the view with id toast_layout_root if the current screen
        // has one. tv_message is then looked up inside the result.
        View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.toast_layout_root));
        TextView text = (TextView) layout.findViewById(R.id.tv_message);

        text.setText(message);
        Toast toast = new Toast(getApplicationContext());
        // The y offset is 300 pixels up from the bottom edge, with no horizontal shift.
        toast.setGravity(Gravity.BOTTOM, 0, 300);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
