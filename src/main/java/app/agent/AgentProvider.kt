package app.agent

/** What hands out the platform's agents ([AgentServices]). */
interface AgentProvider
