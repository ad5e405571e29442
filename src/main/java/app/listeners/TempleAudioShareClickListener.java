/*
 * Opens a WhatsApp chat link in the browser, addressed to the fragment's whatsappNumber, with a
 * prefilled text that names the course and the teacher.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import com.app.vedicstudents.fragments.TempleAudioListFragment;

import app.util2.AppUtils;

public final class TempleAudioShareClickListener implements View.OnClickListener {

    public final TempleAudioListFragment fragment;

    public TempleAudioShareClickListener(TempleAudioListFragment templeAudioListFragment) {
        this.fragment = templeAudioListFragment;
    }

    @Override
    public final void onClick(View v) {
        TempleAudioListFragment fragment = this.fragment;
        // The builder holds the wa.me address, the number and the start of the message.
        // appendStringAndChar receives it together with teacherName and '.' to produce the final
        // url.
        String url = app.util.AppUtils.appendStringAndChar(new StringBuilder().append("https://wa.me/").append(fragment.whatsappNumber)
                .append("?text=Hi, I want to learn ").append(fragment.courseName).append(" from "), fragment.teacherName, '.');
        Context context = fragment.requireContext();
        AppUtils.openUrlInBrowser(context, url);
    }

}
