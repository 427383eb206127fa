/*
 * Shows one image URL in a zoomable view. newInstance stores the URL in the fragment arguments and
 * onCreate reads it back. onCreateView inflates the layout and attaches a PhotoViewAttacher whose
 * tap closes the host activity. onActivityCreated then starts the load through ImageLoader with a
 * listener built on this fragment. Because the URL is kept in the arguments, it is still there
 * when the fragment is recreated.
 */
package uk.co.senab.photoview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnolia.yxt.garden.R;

public class ImageDetailFragment extends Fragment {

    private ImageView imageView;
    ProgressBar progressBar;
    PhotoViewAttacher attacher;
    private String url;

    /**
     * This is the intended way to build the fragment, since onCreate only finds the URL in the
     * arguments bundle.
     */
    public static ImageDetailFragment newInstance(String url) {
        ImageDetailFragment f = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        imageView = (ImageView) v.findViewById(R.id.image);
        // The attacher wraps the ImageView just inflated, so zoom and tap handling exist only
        // after onCreateView has run.
        attacher = new PhotoViewAttacher(imageView);
        attacher.setOnPhotoTapListener(new PhotoTapFinishListener(this));
        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, url stays null and a null URI is passed to the image load.
        url = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so imageView is already set when the load starts.
        ImageLoader.getInstance().displayImage(url, imageView, new ImageLoadingListener(this));

    }


}
