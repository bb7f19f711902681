/*
 * Binds each stored TOTP secret to a recycled card row that shows the current code, the customer
 * name and shopper id, a countdown ring and a copy button. A CountDownTimer sized to the seconds
 * left in the current 30-second window fires updateTotps. That call rebinds every row, sizes the
 * next window and restarts the timer. startTimer reads the duration last stored by
 * calculateTimerDuration, and stopTimer ends the cycle. Long-pressing any card toggles delete
 * mode, and checked radio buttons are recorded by adapter position so getItemsToDelete can collect
 * them.
 */
package com.landeto.gdm.authui.totp;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.landeto.gdm.auth.persistence.GdmAuthTotpSecret;
import com.landeto.gdm.authui.R;
import com.landeto.gdm.uxcore.GdmFonts;
import com.landeto.gdm.uxcore.GdmUXCoreFontTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeSet;

/**
 * This class is responsible for rendering the totp secrets on the display card
 */
public class TotpDisplayAdapter extends ArrayAdapter<GdmAuthTotpSecret> implements View.OnLongClickListener {

    /**
     * calculateTimerDuration splits each minute into two windows of this many seconds.
     */
    private static final int TOTP_TIME_LENGTH = 30;
    /**
     * Milliseconds until the current window ends, written by calculateTimerDuration and read by
     * startTimer.
     */
    private int timerDuration;
    private CountDownTimer timer;
    private boolean displayDeleteRadioButton = false;
    // Positions marked for delete, kept here because row views are recycled.
    private final TreeSet<Integer> markedPositions = new TreeSet<>();
    private ViewGroup parentView;
    private TotpDisplayActivity activity;

    TotpDisplayAdapter(TotpDisplayActivity activity, List<GdmAuthTotpSecret> data) {
        super(activity, 0, data);
        this.activity = activity;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A non-null convertView is a recycled card that may still show another position's state,
        // so each piece of state below is set again for this position.
        GdmAuthTotpSecretView cardView = (GdmAuthTotpSecretView) convertView;

        // Kept so toggleDisplayDeleteRadioButton can reach the row views.
        parentView = parent;
        if (cardView == null) {
            cardView = GdmAuthTotpSecretView.inflate(parent);
        }
        cardView.setDisplayDeleteRadioButton(displayDeleteRadioButton);
        RadioButton deleteItem = (RadioButton) cardView.findViewById(R.id.delete_radio_button);
        if (deleteItem != null) {
            // Detach the old listener before setChecked, so restoring this row's checked state
            // does not add or remove the position the recycled row previously showed.
            deleteItem.setOnCheckedChangeListener(null);
            deleteItem.setChecked(markedPositions.contains(position));
            deleteItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    if (isChecked) {
                        markedPositions.add(position);
                    } else {
                        markedPositions.remove(position);
                    }
                }
            });
        }

        GdmUXCoreFontTextView totpText = (GdmUXCoreFontTextView) cardView.findViewById(R.id.authenticator_totp_text);
        final GdmAuthTotpSecret totpSecret = getItem(position);
        if (totpSecret != null) {
            totpText.setText(totpSecret.getTotp().now());
            totpText.setFont(GdmFonts.BOING_BLACK);

            TextView customerNameView = cardView.getCustomerNameView();
            TextView shopperIdView = cardView.getShopperIdView();

            String customerName = totpSecret.getFirstName() + " " + totpSecret.getLastName();
            customerNameView.setText(customerName);
            shopperIdView.setText(totpSecret.getShopperId());

            int timerDuration = calculateTimerDuration();

            ProgressBar circularProgressBar = cardView.getProgressBarView();
            // Progress is in whole seconds: with 15000 ms left, the ring starts at 15 and the
            // animator runs it down to 0 over 15 seconds.
            circularProgressBar.setProgress(timerDuration / 1000);
            ObjectAnimator progressAnimator = ObjectAnimator.ofInt(circularProgressBar, "progress", timerDuration / 1000, 0);
            progressAnimator.setDuration(timerDuration);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.start();

            TextView clipboardCopy = (TextView) cardView.findViewById(R.id.authenticator_totp_copy_button_text);
            clipboardCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
                    // The item and its code are fetched at click time, so the copied code is the
                    // one current then, not the one bound when the row was drawn.
                    GdmAuthTotpSecret item = getItem(position);
                    if (item != null) {
                        ClipData clip = ClipData.newPlainText("totp", item.getTotp().now());
                        clipboard.setPrimaryClip(clip);
                        activity.showCopyConfirmationText();
                    }
                }
            });
        }
        // Every card shares this adapter as its long-click listener, so a long press on any card
        // toggles delete mode for all rows.
        cardView.setOnLongClickListener(this);
        return cardView;
    }

    /**
     * Fires once after timerDuration ms. onFinish chains into updateTotps, which schedules the
     * next timer, so one timer runs per window.
     */
    void startTimer() {
        timer = new CountDownTimer(timerDuration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Do nothing
            }
            @Override
            public void onFinish() {
                updateTotps();
            }
        }.start();
    }

    void stopTimer() {
        timer.cancel();
    }

    protected void updateTotps() {
        notifyDataSetChanged();
        // The field must be refreshed before startTimer reads it, or the next timer would reuse
        // the previous remaining time.
        calculateTimerDuration();
        startTimer();
        activity.refreshViews();
    }

    /**
     * Maps the clock second to the milliseconds left in its half minute. At second 45,
     * remainingTime is 15 and the result is 15000. At second 10 the result is 20000. At second 30
     * the difference is 0, which is replaced by a full 30000.
     */
    protected int calculateTimerDuration() {
        int timeValue = Calendar.getInstance().get(Calendar.SECOND);
        int remainingTime = timeValue > TOTP_TIME_LENGTH ? (timeValue - TOTP_TIME_LENGTH) : timeValue;
        int duration = (TOTP_TIME_LENGTH - remainingTime) * 1000;
        duration = (duration == 0) ? TOTP_TIME_LENGTH * 1000 : duration;

        this.timerDuration = duration;
        return duration;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items before it are removed.
        return position;
    }

    void toggleDisplayDeleteRadioButton() {
        displayDeleteRadioButton = !displayDeleteRadioButton;
        // parentView is set only once getView has run; before that only the flag flips, and
        // notifyDataSetChanged applies it on the next bind.
        if (parentView instanceof ListView) {
            ListView outerListView = (ListView) parentView;
            for (int itemIndex = 0; itemIndex < getCount(); itemIndex++) {
                // getChildAt returns null for indices past the attached children, and the check
                // below skips those.
                GdmAuthTotpSecretView gdmAuthTotpSecretView = (GdmAuthTotpSecretView) outerListView.getChildAt(itemIndex);
                if (gdmAuthTotpSecretView != null) {
                    gdmAuthTotpSecretView.setDisplayDeleteRadioButton(displayDeleteRadioButton);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean onLongClick(View view) {
        toggleDisplayDeleteRadioButton();
        // Returning true consumes the long press.
        return true;
    }

    protected List<GdmAuthTotpSecret> getItemsToDelete() {
        List<GdmAuthTotpSecret> secretsToDelete = new ArrayList<GdmAuthTotpSecret>();
        // Hidden radio buttons never count as marked.
        if (displayDeleteRadioButton) {
            // TreeSet iteration yields the secrets in ascending position order; with no marks the
            // list is empty.
            for (int position : markedPositions) {
                secretsToDelete.add(getItem(position));
            }
        }
        return secretsToDelete;
    }
}
