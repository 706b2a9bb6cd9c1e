// Stand-in of the Flutter embedding for running under Robolectric, written from the app's callers.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * A Fragment showing a FlutterView. onAttach takes the engine named by the builder from
 * FlutterEngineCache (else makes one), attaches the host activity to the engine's ActivityAware
 * plugins and calls configureFlutterEngine; onDetach undoes it. The host activity forwards
 * onActivityResult / onRequestPermissionsResult here, as with Flutter.
 */
public class FlutterFragment extends Fragment {
  private static final String ARG_CACHED_ENGINE_ID = "cached_engine_id";
  private static final String ARG_DESTROY_ENGINE_WITH_FRAGMENT = "destroy_engine_with_fragment";
  private static final String ARG_FLUTTERVIEW_RENDER_MODE = "flutterview_render_mode";
  private static final String ARG_FLUTTERVIEW_TRANSPARENCY_MODE = "flutterview_transparency_mode";

  @Nullable private FlutterActivityAndFragmentDelegate delegate;

  public FlutterFragment() {
    setArguments(new Bundle());
  }

  @NonNull
  public static CachedEngineFragmentBuilder withCachedEngine(@NonNull String engineId) {
    return new CachedEngineFragmentBuilder(FlutterFragment.class, engineId);
  }

  public static class CachedEngineFragmentBuilder {
    private final Class<? extends FlutterFragment> fragmentClass;
    private final String engineId;
    private RenderMode renderMode = RenderMode.surface;
    private TransparencyMode transparencyMode = TransparencyMode.transparent;

    public CachedEngineFragmentBuilder(@NonNull Class<? extends FlutterFragment> subclass, @NonNull String engineId) {
      this.fragmentClass = subclass;
      this.engineId = engineId;
    }

    @NonNull
    public CachedEngineFragmentBuilder renderMode(@NonNull RenderMode renderMode) {
      this.renderMode = renderMode;
      return this;
    }

    @NonNull
    public CachedEngineFragmentBuilder transparencyMode(@NonNull TransparencyMode transparencyMode) {
      this.transparencyMode = transparencyMode;
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public <T extends FlutterFragment> T build() {
      try {
        T fragment = (T) fragmentClass.getDeclaredConstructor().newInstance();
        Bundle args = new Bundle();
        args.putString(ARG_CACHED_ENGINE_ID, engineId);
        args.putBoolean(ARG_DESTROY_ENGINE_WITH_FRAGMENT, false);
        args.putString(ARG_FLUTTERVIEW_RENDER_MODE, renderMode.name());
        args.putString(ARG_FLUTTERVIEW_TRANSPARENCY_MODE, transparencyMode.name());
        fragment.setArguments(args);
        return fragment;
      } catch (Exception e) {
        throw new RuntimeException("Could not instantiate FlutterFragment subclass (" + fragmentClass.getName() + ")", e);
      }
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    delegate = new FlutterActivityAndFragmentDelegate(new Host());
    delegate.onAttach();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The FlutterView is built the same way whatever render and transparency modes the builder
    // stored; Flutter's fragment picks a surface or texture view, opaque or transparent, from
    // them.
    return requireDelegate().onCreateView(requireContext());
  }

  @Override
  public void onStart() {
    super.onStart();
    if (delegate != null) delegate.onStart();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    requireDelegate().onDestroyView();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    if (delegate != null) {
      delegate.onDetach();
      delegate = null;
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    if (delegate != null) delegate.onActivityResult(requestCode, resultCode, data);
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    if (delegate != null) delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /** The render mode the builder asked for. */
  @NonNull
  public RenderMode getRenderMode() {
    Bundle args = getArguments();
    String mode = args == null ? null : args.getString(ARG_FLUTTERVIEW_RENDER_MODE);
    return mode == null ? RenderMode.surface : RenderMode.valueOf(mode);
  }

  /**
   * Empty here; Flutter's fragment passes the engine on to a host activity that is a
   * FlutterEngineConfigurator.
   */
  public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {}

  @Nullable
  public FlutterEngine getFlutterEngine() {
    return delegate == null ? null : delegate.getFlutterEngine();
  }

  private FlutterActivityAndFragmentDelegate requireDelegate() {
    if (delegate == null) throw new IllegalStateException("FlutterFragment " + this + " is not attached to an engine");
    return delegate;
  }

  private final class Host implements FlutterActivityAndFragmentDelegate.Host {
    @NonNull
    @Override
    public Context getContext() {
      return requireContext();
    }

    @NonNull
    @Override
    public Activity getActivity() {
      return requireActivity();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
      return FlutterFragment.this.getLifecycle();
    }

    @Nullable
    @Override
    public String getCachedEngineId() {
      Bundle args = getArguments();
      return args == null ? null : args.getString(ARG_CACHED_ENGINE_ID);
    }

    @Nullable
    @Override
    public FlutterEngine provideFlutterEngine(@NonNull Context context) {
      // Always null, so a fragment without a cached engine id makes its own engine; Flutter's
      // fragment asks a host activity that is a FlutterEngineProvider.
      return null;
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
      FlutterFragment.this.configureFlutterEngine(flutterEngine);
    }

    /**
     * Does nothing; Flutter's fragment passes this on to a host activity that is a
     * FlutterEngineConfigurator.
     */
    @Override
    public void cleanUpFlutterEngine(@NonNull FlutterEngine flutterEngine) {}

    @Override
    public boolean shouldDestroyEngineWithHost(boolean engineFromHost) {
      Bundle args = getArguments();
      return args == null ? !engineFromHost : args.getBoolean(ARG_DESTROY_ENGINE_WITH_FRAGMENT, !engineFromHost);
    }
  }
}
