package com.obratra.getripped;

/**
 * One item of a list: a workout category on the dashboard, or an exercise of a workout screen
 */
public class Workout {

    private String imageName;
    private String description;
    private int images;
    private int imageDetails;

    public Workout(String imageName, int images) {
        this.imageName = imageName;
        this.images = images;
    }

    public Workout(String imageName, String description, int images, int imageDetails) {
        this(imageName, images);
        this.description = description;
        this.imageDetails = imageDetails;
    }

    public String getImageName() {
        return imageName;
    }

    public String getDescription() {
        return description;
    }

    public int getImages() {
        return images;
    }

    public int getImageDetails() {
        return imageDetails;
    }
}
