/*
 * Button that starts with Typeface.DEFAULT and can switch to a text font through setFont. When it
 * is built from XML attributes, it gets a task from GdmUXCoreTasks, and on each click that task
 * runs before the click listener.
 */
package com.landeto.gdm.uxcore;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;

import com.landeto.gdm.shared.logging.GdmLog;
import com.landeto.gdm.shared.logging.GdmLogger;

public class GdmUXCoreFontButton extends AppCompatButton {
    private static GdmLogger logger = GdmLog.getLogger(GdmUXCoreFontButton.class);
    private GdmUXCoreTask task;

    public GdmUXCoreFontButton(Context context) {
        super(context);
        init(null);
    }

    public GdmUXCoreFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GdmUXCoreFontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    protected void init(AttributeSet attrs) {
        // Passing null selects Typeface.DEFAULT, so this step does not call GdmUXCoreApi and works
        // before init.
        setFont(null);

        if (attrs != null) {
            task = GdmUXCoreTasks.setupTasks(this, attrs);
        }
    }

    public void setFont(GdmFonts font) {
        if (font != null) {
            setTypeface(GdmUXCoreApi.getTypeface(font));
        } else {
            setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public void setOnClickListener(@Nullable final OnClickListener l) {
        logger.verbose("setOnClickListener: " + l);

        // Wraps the listener only when both the task and the listener exist. A null listener is
        // passed through unchanged to clear clicks, and with no task the listener is set as is.
        if (task != null && l != null) {
            super.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A failing task is printed and swallowed, so the listener still runs.
                    try {
                        task.execute(v);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    l.onClick(v);
                }
            });
        } else {
            super.setOnClickListener(l);
        }
    }
}
