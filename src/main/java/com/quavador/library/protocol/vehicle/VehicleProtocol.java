/*
 * Command names for in-car controls, grouped by part: air conditioner, sunroof, convertible top,
 * windows and seats. Each group has a prefix ending in a dot, and its full names extend that
 * prefix. A second group holds Chinese words for seat positions, rows and parts. Every command
 * name here begins with VEHICLE_PREFIX, which makes it the widest prefix.
 */
package com.quavador.library.protocol.vehicle;

public class VehicleProtocol {
    public static class Command {
        /**
         * 空调
         */
        public static final String AIR_CONDITIONER_PREFIX = "vehicle.airconditioner.";
        /**
         * A check against VEHICLE_PREFIX alone cannot tell which part a command is for, since
         * vehicle.airconditioner.open starts with both that prefix and AIR_CONDITIONER_PREFIX.
         */
        public static final String AIR_CONDITIONER_OPEN = "vehicle.airconditioner.open";
        public static final String AIR_CONDITIONER_CLOSE = "vehicle.airconditioner.close";
        public static final String AIR_CONDITIONER_MODEL = "vehicle.airconditioner.model";
        public static final String AIR_CONDITIONER_TEMPERATURE = "vehicle.airconditioner.temperature";
        public static final String AIR_CONDITIONER_WIND = "vehicle.airconditioner.wind";
        /**
         * 全车
         */
        public static final String VEHICLE_PREFIX = "vehicle.";
        /**
         * 天窗
         */
        public static final String SKY_WINDOW_PREFIX = "vehicle.skywindow.";
        /**
         * Both sunroof commands extend SKY_WINDOW_PREFIX with open or close.
         */
        public static final String SKY_WINDOW_OPEN = "vehicle.skywindow.open";
        public static final String SKY_WINDOW_CLOSE = "vehicle.skywindow.close";
        /**
         * 敞篷
         */
        public static final String CONVERTIBLE_PREFIX = "vehicle.convertible.";
        public static final String CONVERTIBLE_OPEN = "vehicle.convertible.open";
        public static final String CONVERTIBLE_CLOSE = "vehicle.convertible.close";
        /**
         * 车窗
         */
        public static final String WINDOW_PREFIX = "vehicle.window.";
        public static final String WINDOW_OPEN = "vehicle.window.open";
        public static final String WINDOW_CLOSE = "vehicle.window.close";
        /**
         * 座椅
         */
        public static final String CHAIR_PREFIX = "vehicle.chair.";
        /**
         * Seat temperature has its own name, and heating on and off are separate names rather than
         * one command with a value.
         */
        public static final String CHAIR_TEMPERATURE = "vehicle.chair.temperature";
        public static final String CHAIR_OPENHOT = "vehicle.chair.openhot";
        public static final String CHAIR_CLOSEHOT = "vehicle.chair.closehot";

        /**************************汽车部位名称**************************/

        public static final String LOCATION_LEFT_FRONT = "左前";
        /**
         * Location words name where a command applies. LOCATION_WINDOW and LOCATION_CHAIR_HOT name
         * a part and a heating feature rather than a place.
         */
        public static final String LOCATION_RIGHT_FRONT = "右前";
        public static final String LOCATION_LEFT_REAR = "左后";
        public static final String LOCATION_RIGHT_REAR = "右后";
        public static final String LOCATION_REAR_ROW = "后排";
        public static final String LOCATION_FRONT_ROW = "前排";
        public static final String LOCATION_THIRD_ROW = "第三排";
        /**
         * The passenger word 副驾驶位 contains the driver word 驾驶位, so a contains check for the driver
         * also matches the passenger.
         */
        public static final String LOCATION_MASTER_DRIVER = "驾驶位";
        public static final String LOCATION_DEPUTY_DRIVER = "副驾驶位";
        public static final String LOCATION_WINDOW = "车窗";
        public static final String LOCATION_CHAIR_HOT = "坐椅加热";
    }
}
