/*
 * Holds typed references to the views of the webview_fragment layout: a ConstraintLayout root, a
 * WebView and a CampusDigitalHeader. inflate builds the view tree and hands its root to bind,
 * which looks up each required child by id and constructs the binding only when every lookup
 * succeeds, otherwise throwing with the missing view's resource name.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

import net.cyritro.campusdigitalservices.R;

/**
 * The Binding class generated from R.layout.webview_fragment.
 */
public final class WebviewFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView webView;

    @NonNull
    public final CampusDigitalHeader webViewFragmentHeader;

    private WebviewFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webView,
                                   @NonNull CampusDigitalHeader webViewFragmentHeader) {
        this.rootView = rootView;
        this.webView = webView;
        this.webViewFragmentHeader = webViewFragmentHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, with parent only supplying layout parameters;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.webview_fragment, parent, false);
        // When attachToParent is true, parent must not be null, or addView fails with a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebviewFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the id that
        // was not found, so the error below can name it; only success returns from inside.
        missingId: {
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.webView_fragment_header;
            CampusDigitalHeader webViewFragmentHeader = ViewBindings.findChildViewById(rootView, id);
            if (webViewFragmentHeader == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new WebviewFragmentBinding((ConstraintLayout) rootView, webView,
                    webViewFragmentHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
