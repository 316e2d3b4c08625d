package id.go.pritedex.webdash.arc;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.wang.avi.AVLoadingIndicatorView;

import id.go.pritedex.webdash.R;
import id.go.pritedex.webdash.utilities.Fungsi;
import id.go.pritedex.webdash.utilities.asynctaskResponse;
import id.go.pritedex.webdash.utilities.interfaceFragmentActivity;


/**
 * The "Tabel ARC" page of arcPub: every ARC publication of the domain in one table, built by
 * detailArc from the response downloaded each time the page opens.
 */
public class detailArcFragment extends Fragment implements asynctaskResponse {
    private WebView webView;
    private AVLoadingIndicatorView progress;
    private interfaceFragmentActivity passData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_detail_arc, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = view.findViewById(R.id.webDetailArc);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setUseWideViewPort(true);

        progress = view.findViewById(R.id.prgAVI);
        progress.setVisibility(View.VISIBLE);

        // The same request as arcPubPersonalFragment, each time the page opens.
        try {
            arcPubPersonalFragment.UnduhArc(new Fungsi(getActivity(), "latestAll").ReadJSON(), this);
        } catch (Exception e) {
            processFinish("", "AsyncMon");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        passData = (interfaceFragmentActivity) getActivity();
    }

    @Override
    public void processFinish(String strJSON, String namaFungsi) {
        try {
            webView.loadData(detailArc.BacaArc(strJSON, "All"), "text/html", "utf-8");
        } catch (Exception ignored) {
        }

        progress.setVisibility(View.INVISIBLE);
        passData.passDataToActivity(true);
    }

    @Override
    public void processFinish(String[] strings, String namaFungsi) {

    }
}
