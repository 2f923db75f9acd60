package analyticsdomain

interface ContextPort
