package com.teldavan.customer.rashmicabs.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of Booking_management/slider_list: the dashboard slider's image URLs.
 */
public class VoSliderType implements Serializable {

    private String success;
    private List<VoSliderItems> slider_list;

    public static class VoSliderItems implements Serializable {
        private String image_path;

        public String getImage_path() {
            return image_path;
        }
    }

    public String getSuccess() {
        return success;
    }

    public List<VoSliderItems> getSlider_list() {
        return slider_list;
    }
}
