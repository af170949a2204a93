package com.syvavel;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dorvemex.biaoge.R;

@SuppressLint("ValidFragment")
public final class JobDetailsAssertFragment extends Fragment {

    private View assertView;
    /**
     * True while the overlay view exists; removeFragment clears it.
     */
    boolean viewCreated;

    // The overlay takes the size of the view that it covers.
    public JobDetailsAssertFragment(View assertView) {
        this.assertView = assertView;
    }

    // Removes the overlay fragment and marks it as no longer shown.
    static void removeFragment(JobDetailsAssertFragment fragment) {
        // commit() takes effect later, but viewCreated is cleared at once.
        fragment.getFragmentManager().beginTransaction().remove(fragment).commit();
        fragment.viewCreated = false;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater,
                                   ViewGroup viewgroup, Bundle bundle) {
        View view = layoutinflater.inflate(R.layout.my_jobs_details_assert,
                null);
        // assertView's size at this moment becomes the overlay's size.
        view.setLayoutParams(new ViewGroup.LayoutParams(assertView.getWidth(), assertView
                .getHeight()));
        view.setOnClickListener(new JobDetailsAssertFragmentClick(this));
        view.setAlpha(0.6F);
        viewCreated = true;
        return view;
    }
}
