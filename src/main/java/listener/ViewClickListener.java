/*
 * Shows the garage help text in an untitled dialog with no buttons each time the attached view is
 * clicked.
 */
package listener;

import android.app.AlertDialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.automotive.mtools.R;

// Kind 1 shows the garage's help.
public final class ViewClickListener implements View.OnClickListener {
    public ViewClickListener(Fragment fragment, int kind) {
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(view.getContext()).setMessage(R.string.garage_help).show();
    }
}
