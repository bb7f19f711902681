/*
 * Holds two static registries of tasks, one keyed by name and one keyed by view class, shared by
 * every caller in the process. Tasks are registered with addTask, and setupTasks later reads a
 * view's "task" attribute, looks that name up and installs a click listener that runs the task. A
 * task registered after a view was set up is never bound to it.
 */
package com.landeto.gdm.uxcore;

import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.landeto.gdm.shared.logging.GdmLog;
import com.landeto.gdm.shared.logging.GdmLogger;

import java.util.HashMap;
import java.util.Map;

class GdmUXCoreTasks {
    private static Map<String, GdmUXCoreTask> namedTasks = new HashMap<String, GdmUXCoreTask>();
    private static Map<Class<? extends View>, GdmUXCoreTask> viewTypeTasks = new HashMap<Class<? extends View>, GdmUXCoreTask>();
    private static GdmLogger logger = GdmLog.getLogger(GdmUXCoreTask.class);

    /**
     * Replaces any task already registered under the same name.
     */
    static void addTask(String taskName, GdmUXCoreTask task) {
        namedTasks.put(taskName, task);
        logger.verbose("Added task '" + taskName + "': " + task);
    }

    static void addTaskForAll(Class<? extends View> viewType, GdmUXCoreTask task) {
        viewTypeTasks.put(viewType, task);
        logger.verbose("Added task " + task + " for all " + viewType);
    }

    public static GdmUXCoreTask getTask(String taskTag) {
        return namedTasks.get(taskTag);
    }

    @Nullable
    public static GdmUXCoreTask getTask(Class<? extends View> viewType) {
        return viewTypeTasks.get(viewType);
    }

    /**
     * Returns the installed task, or null when the attribute is absent or no task has that name;
     * in that case the view's click listener is left unchanged.
     */
    public static GdmUXCoreTask setupTasks(final View view, AttributeSet attrs) {
        String taskStr = getTaskAttribute(attrs);
        if (taskStr != null) {
            logger.debug("Found taskStr: " + taskStr);
            final GdmUXCoreTask task = getTask(taskStr);
            if (task != null) {
                logger.debug("task = " + task);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        task.execute(v);
                        v.setOnClickListener(this);
                    }
                });
                return task;
            }
        }
        return null;
    }

    @Nullable
    private static String getTaskAttribute(AttributeSet attrs) {
        logger.debug("attribute task (app namespace): " + attrs.getAttributeValue("", "task"));

        String taskStr = attrs.getAttributeValue("app", "task");
        if (taskStr != null) {
            logger.debug("found task (for app namespace): " + taskStr);
        }

        // an attribute named "task" in any namespace takes precedence
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            // With two attributes named "task", the later one in the set wins.
            if (attrs.getAttributeName(i).compareTo("task") == 0) {
                taskStr = attrs.getAttributeValue(i);
            }
        }

        return taskStr;
    }

    /**
     * Empties only the named registry; tasks registered per view type remain.
     */
    public static void clearTasks() {
        namedTasks.clear();
    }
}
