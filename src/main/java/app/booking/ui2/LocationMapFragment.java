/*
 * Hosts a Google Maps MapView, forwards the fragment's lifecycle and saved state to it, and draws
 * a marker for the last known user location. Callers that request the map before getMapAsync
 * delivers it are queued and run when it arrives; later callers run at once. updateLocationMarker
 * redraws the marker whenever the location, the following flag or the map changes. clearMap resets
 * view offsets and wipes the map, so the marker and icons are rebuilt on the next update.
 */
package app.booking.ui2;

import app.di2.LocationUtils;

import app.resources.DrawableIds;
import app.res2.LayoutIds;
import app.res2.ViewIds;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class LocationMapFragment extends Fragment {
   private MapView mapView;
   private GoogleMap googleMap;
   private Marker userMarker;
   private boolean bearingIconActive;
   private BitmapDescriptor defaultIcon;
   private BitmapDescriptor bearingIcon;
   private Location lastLocation;
   private boolean locationFollowing;
   private boolean callbackAllowed;
   private View watermarkView;
   /**
    * Callbacks from requestMap that arrived before the map existed; they run in insertion order
    * and are emptied in onMapAvailable.
    */
   private final List pendingCallbacks = new ArrayList();

   private void onMapAvailable(GoogleMap map) {
      this.googleMap = map;
      View mapView = this.getMapView();
      if (mapView != null) {
         // Tries the WatermarkLayout tag first and GoogleWatermark second; the field stays null if
         // neither is found.
         this.watermarkView = mapView.findViewWithTag("WatermarkLayout");
         if (this.watermarkView == null) {
            this.watermarkView = mapView.findViewWithTag("GoogleWatermark");
         }

         // Turning off padding clipping on the parent lets the watermark draw inside that padding
         // instead of being cut at its edge.
         if (this.watermarkView != null && this.watermarkView.getParent() instanceof ViewGroup) {
            ((ViewGroup)this.watermarkView.getParent()).setClipToPadding(false);
         }
      }

      for (OnMapReadyCallback cb : (List<OnMapReadyCallback>)this.pendingCallbacks) {
         cb.onMapReady(map);
      }

      this.pendingCallbacks.clear();
      // Draws any location that arrived while the map was still loading.
      this.updateLocationMarker();
   }

   private void updateLocationMarker() {
      if (this.googleMap != null) {
         if (this.locationFollowing && this.lastLocation != null) {
            // A bearing of exactly 0 counts as no bearing, so a fix with bearing 0 shows the dot
            // icons.
            boolean hasBearing = this.lastLocation.hasBearing() && this.lastLocation.getBearing() != 0.0F;
            // Icons are reloaded only when switching between the arrow and dot pairs, or after
            // clearMap nulled them. For example, two fixes in a row with bearing 45 load the arrow
            // pair once.
            if (hasBearing && (!this.bearingIconActive || this.defaultIcon == null)) {
               this.defaultIcon = BitmapDescriptorFactory.fromResource(DrawableIds.location_arrow);
               this.bearingIcon = BitmapDescriptorFactory.fromResource(DrawableIds.location_arrow_alt);
               this.bearingIconActive = true;
            } else if (!hasBearing && (this.bearingIconActive || this.defaultIcon == null)) {
               this.defaultIcon = BitmapDescriptorFactory.fromResource(DrawableIds.location_dot);
               this.bearingIcon = BitmapDescriptorFactory.fromResource(DrawableIds.location_dot_alt);
               this.bearingIconActive = false;
            }

            LatLng position = LocationUtils.toLatLng(this.lastLocation);
            if (this.userMarker == null) {
               // Created once per map with a centered anchor, so the icon's middle sits on the
               // position; later updates only move, rotate and restyle it.
               this.userMarker = this.googleMap.addMarker((new MarkerOptions()).position(position).icon(this.bearingIcon).zIndex(0.0F).anchor(0.5F, 0.5F));
            }

            this.userMarker.setVisible(true);
            this.userMarker.setPosition(position);
            this.userMarker.setRotation(this.lastLocation.getBearing());
            // Accurate fixes use the second resource of the loaded pair and other fixes use the
            // first. A fix with bearing 90 that is accurate shows location_arrow_alt rotated 90
            // degrees.
            if (LocationUtils.isAccurate(this.lastLocation)) {
               this.userMarker.setIcon(this.bearingIcon);
            } else {
               this.userMarker.setIcon(this.defaultIcon);
            }
         } else if (this.userMarker != null) {
            // Hidden rather than removed, so the same marker is reused when following resumes.
            this.userMarker.setVisible(false);
         }

      }
   }

   public View getWatermarkView() {
      return this.watermarkView;
   }

   public void requestMap(OnMapReadyCallback callback, boolean isMap) {
      // Overwritten on every request, even when the callback is only queued; onDestroyView resets
      // it to false.
      this.callbackAllowed = isMap;
      if (this.googleMap != null) {
         callback.onMapReady(this.googleMap);
      } else {
         this.pendingCallbacks.add(callback);
      }

   }

   public MapView getMapView() {
      return this.mapView;
   }

   public boolean isCallbackAllowed() {
      return this.callbackAllowed;
   }

   /**
    * Restores the map view's offset and opacity and empties the map. The marker and icon
    * references are dropped because GoogleMap.clear removes every marker, so the next update
    * creates them again.
    */
   public void clearMap() {
      if (this.mapView != null) {
         this.mapView.setTranslationY(0.0F);
         this.mapView.setAlpha(1.0F);
         if (this.watermarkView != null) {
            this.watermarkView.setTranslationY(0.0F);
         }
      }

      if (this.googleMap != null) {
         this.googleMap.setMyLocationEnabled(false);
         this.googleMap.setPadding(0, 0, 0, 0);
         this.googleMap.stopAnimation();
         this.googleMap.clear();
         this.userMarker = null;
         this.bearingIcon = null;
         this.defaultIcon = null;
      }

   }

   public void setLocationFollowing(boolean locationFollowing) {
      this.locationFollowing = locationFollowing;
      this.updateLocationMarker();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(LayoutIds.fragment_map, container, false);
      this.mapView = (MapView)view.findViewById(ViewIds.map_view);
      // Restores the map's own state saved under mapBundle by onSaveInstanceState; it is null on a
      // fresh start.
      Bundle mapState = savedInstanceState == null ? null : savedInstanceState.getBundle("mapBundle");
      this.mapView.onCreate(mapState);
      this.mapView.getMapAsync((googleMap) -> {
         this.onMapAvailable(googleMap);
      });
      return view;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // If onDestroyView has already nulled both map fields, clearMap does nothing here and the
      // block below is skipped.
      this.clearMap();
      if (this.mapView != null) {
         this.mapView.onDestroy();
         this.mapView = null;
         this.googleMap = null;
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Relies on mapView from onCreateView. It is destroyed before clearMap, which still wipes
      // the map object and drops the marker state.
      this.mapView.onDestroy();
      this.clearMap();
      this.googleMap = null;
      this.mapView = null;
      this.watermarkView = null;
      this.callbackAllowed = false;
   }

   public void onLocationChanged(Location location) {
      // Stored even while no map exists, so onMapAvailable can draw it later.
      this.lastLocation = location;
      this.updateLocationMarker();
   }

   @Override
   public void onLowMemory() {
      super.onLowMemory();
      // Every lifecycle forward checks for null because the map view is gone between onDestroyView
      // and the next onCreateView.
      if (this.mapView != null) {
         this.mapView.onLowMemory();
      }

   }

   @Override
   public void onPause() {
      super.onPause();
      if (this.mapView != null) {
         this.mapView.onPause();
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      if (this.mapView != null) {
         this.mapView.onResume();
      }

   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      if (this.mapView != null) {
         Bundle mapState = new Bundle();
         this.mapView.onSaveInstanceState(mapState);
         // This is the same key that onCreateView reads back.
         outState.putBundle("mapBundle", mapState);
      }

   }

   @Override
   public void onStart() {
      super.onStart();
      if (this.mapView != null) {
         this.mapView.onStart();
      }

   }

   @Override
   public void onStop() {
      super.onStop();
      if (this.mapView != null) {
         this.mapView.onStop();
      }

   }
}
