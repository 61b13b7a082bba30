/*
 * Success callback for one delete request. It holds the fragment, the request that was sent and
 * the id list, and passes them with the response, cast to BaseResponse, to
 * BeSharedSceneFragment.onDeleteResponse. deleteScenes gives it the same list it puts in
 * request.ids, so the ids posted on the bus match the rows that are removed.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeleteMyBeSharedSceneRequest;

import java.util.List;

import rx.functions.Action1;

final class DeleteResponseAction implements Action1 {
  private final BeSharedSceneFragment fragment;

  private final DeleteMyBeSharedSceneRequest request;

  private final List selectedIds;

  private DeleteResponseAction(BeSharedSceneFragment fragment,
      DeleteMyBeSharedSceneRequest request, List selectedIds) {
    this.fragment = fragment;
    this.request = request;
    this.selectedIds = selectedIds;
  }

  public static Action1 create(BeSharedSceneFragment fragment,
      DeleteMyBeSharedSceneRequest request, List selectedIds) {
    return new DeleteResponseAction(fragment, request, selectedIds);
  }

  @Override
  public void call(Object p1) {
    BeSharedSceneFragment.onDeleteResponse(fragment, request, selectedIds, (BaseResponse) p1);
  }
}
