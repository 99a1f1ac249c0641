package gallery.hidepictures.photovault.lockgallery.biz.story.player;

public final class PagerViewFactory implements StoryPlayerView.ViewToGpuProvider {
    public final GpuPagerCoordinator coordinator;

    public PagerViewFactory(GpuPagerCoordinator gpuPagerCoordinator) {
        this.coordinator = gpuPagerCoordinator;
    }

    /**
     * Returns the GPU view that the coordinator has mapped to the pager page at position, or null.
     */
    @Override
    public final StoryPeriodGPUImageView createPageView(int position) {
        return this.coordinator.getPageIndexToView().get(position);
    }
}
