/*
 * Builds the sign-in terms text. The terms string is padded with a space on each side and split on
 * "%s". Only the first piece is written, followed by a clickable privacy link from addLink, and
 * the TextView is then styled. LinkMovementMethod lets the ClickableSpan receive taps.
 */
package com.landeto.gdm.authui.signin;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.landeto.gdm.authui.AuthuiEventBusProvider;
import com.landeto.gdm.authui.R;
import com.landeto.gdm.authui.events.AuthSignInLinkClickedEvent;
import com.landeto.gdm.uxcore.GdmColors;
import com.landeto.gdm.uxcore.GdmFonts;
import com.landeto.gdm.uxcore.GdmUXCoreApi;

public class GdmAuthUiFragmentDefaultTermsAndConditions extends Fragment {

    private TextView text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_sign_in_default_terms_and_conditions, container, false);

        text = (TextView) rootView.findViewById(R.id.authui_sign_in_default_terms_and_conditions_text);

        // The padding changes the split result when the string ends in "%s". For example, "Read
        // %s" becomes " Read %s ", which splits into [" Read ", " "]. Without the padding, split
        // drops the trailing empty string and returns only ["Read "].
        String[] textParts = (" " + getText(R.string.authui_sign_in_default_terms_and_conditions_text).toString() + " ").split("%s");

        SpannableStringBuilder s = new SpannableStringBuilder();
        s.append(textParts[0]);

        addLink(getActivity(), s, R.string.authui_sign_in_default_terms_and_conditions_link_2_text, R.string.authui_sign_in_privacy_url);

        text.setTypeface(GdmUXCoreApi.getTypeface(GdmFonts.SHERPA));
        text.setTextSize(13);
        // Without this movement method the TextView would not pass taps on to the ClickableSpan.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setText(s, TextView.BufferType.SPANNABLE);
        text.setTextColor(GdmColors.BLACK);

        return rootView;

    }

    /**
     * Appends the text of textRID and makes exactly that range clickable. A tap posts a LEGAL_PRIVACY
     * link event for any urlRID, then opens the URL. If no app can view the URL, a toast is shown
     * instead.
     */
    public static void addLink(final Context ctx, SpannableStringBuilder span, int textRID, final int urlRID) {
        // The start is read before the append, so the span covers exactly the appended link text.
        int start = span.length();
        span.append(ctx.getText(textRID));
        span.setSpan(new ClickableSpan() {
            @Override public void onClick(View widget) {
                AuthuiEventBusProvider.getInstance().authSignInEventBus.post(new AuthSignInLinkClickedEvent(AuthSignInLinkClickedEvent.SignInLinkType.LEGAL_PRIVACY));
                try {
                    ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ctx.getString(urlRID))));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ctx, R.string.open_url_error, Toast.LENGTH_LONG).show();
                }
            }

            // Drawn with no underline and in the SECONDARY_BASE colour instead of the default link
            // style.
            @Override public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(GdmColors.SECONDARY_BASE);
            }
        }, start, span.length(), 0);
    }
}
