/*
 * Holds one semantic place: a point with confidence and scene strings, plus up to four nested
 * places (point of interest, building, block, area) that share one base class. All members are
 * private and are written only through setters, each of which stores its argument unchanged.
 */
package com.autonavi.aps.protocol.aps.response.model.vo.fields;

/**
 * A semantic place around the position: where it is, how sure, and the point of interest,
 * building, block and area it lies in.
 */
public class Semantics {
    /**
     * Latitude is declared first here, but the V57 place body stores longitude in a and latitude
     * in b, so a mapping must pass that b to setLat and that a to setLon.
     */
    private double lat;
    private double lon;
    private String scenes;
    private String scode;
    private float confidence;
    /**
     * These stay null until set, which is also how a nested place that the V57 body marked absent
     * ends up.
     */
    private Poi poi;
    private Building building;
    private Block block;
    private Area area;

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setScenes(String scenes) {
        this.scenes = scenes;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    public void setPoi(Poi poi) {
        this.poi = poi;
    }

    public void setBuilding(Building building) {
        this.building = building;
    }

    public void setBlock(Block block) {
        this.block = block;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public static class BasePoi {
        private String id;
        private String name;
        private double lat;
        private double lon;
        private String categoryIds;
        private float extConfidence;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public void setCategoryIds(String categoryIds) {
            this.categoryIds = categoryIds;
        }

        public void setExtConfidence(float extConfidence) {
            this.extConfidence = extConfidence;
        }
    }

    /**
     * Only Poi and Building keep a floor, which is 0 when unknown, as the V57 body gives it. Block
     * and Area carry just the base fields.
     */
    public static class Poi extends BasePoi {
        private int floor;

        public void setFloor(int floor) {
            this.floor = floor;
        }
    }

    public static class Building extends BasePoi {
        private int floor;

        public void setFloor(int floor) {
            this.floor = floor;
        }
    }

    public static class Block extends BasePoi {
    }

    public static class Area extends BasePoi {
    }
}
