package com.netflix.cl.model;

/**
 * The commands a user gives that actions and selections name.
 */
public enum CommandValue {
    BackCommand, CloseAppCommand, LearnMoreCommand, PlayGameCommand, ResumeGameCommand, SelectCommand
}
