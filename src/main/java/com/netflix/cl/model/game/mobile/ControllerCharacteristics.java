package com.netflix.cl.model.game.mobile;

import com.netflix.cl.model.Data;

/**
 * What an external controller event tells of the controller.
 */
public class ControllerCharacteristics extends Data {
}
